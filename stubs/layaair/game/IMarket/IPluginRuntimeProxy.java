// Stand-in for the game engine's runtime proxy interface: the host app hands one to the engine. The
// engine stand-in only keeps it, so it declares no members.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}
