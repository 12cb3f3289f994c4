/* Stand-in for the LayaAir engine (a native runtime, not rebuilt here), see README. */
package layaair.game.IMarket;

/** What the app hands the engine; the engine stand-in asks nothing of it. */
public interface IPluginRuntimeProxy {
}
