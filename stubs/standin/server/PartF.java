// Stand-in for the app's backend: the endpoints of part F (shell, home, bottle).
// Add them in register() with Server.on("api/...", r -> ...); see README.md beside this file.
package standin.server;

final class PartF {

    private PartF() {
    }

    static void register() {
    }
}
