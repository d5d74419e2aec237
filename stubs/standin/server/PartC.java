// Stand-in for the app's backend: the endpoints of part C (room games).
// Add them in register() with Server.on("api/...", r -> ...); see README.md beside this file.
package standin.server;

final class PartC {

    private PartC() {
    }

    static void register() {
    }
}
