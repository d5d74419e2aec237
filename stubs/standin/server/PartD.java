// Stand-in for the app's backend: the endpoints of part D (room screens).
// Add them in register() with Server.on("api/...", r -> ...); see README.md beside this file.
package standin.server;

final class PartD {

    private PartD() {
    }

    static void register() {
    }
}
