// Stand-in for the app's backend: the endpoints of part G (me).
// Add them in register() with Server.on("api/...", r -> ...); see README.md beside this file.
package standin.server;

final class PartG {

    private PartG() {
    }

    static void register() {
    }
}
