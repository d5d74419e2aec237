// Stand-in for the app's backend: the endpoints of part H (the rest).
// Add them in register() with Server.on("api/...", r -> ...); see README.md beside this file.
package standin.server;

final class PartH {

    private PartH() {
    }

    static void register() {
    }
}
