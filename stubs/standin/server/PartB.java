// Stand-in for the app's backend: the endpoints of part B (room core).
// Add them in register() with Server.on("api/...", r -> ...); see README.md beside this file.
package standin.server;

final class PartB {

    private PartB() {
    }

    static void register() {
    }
}
