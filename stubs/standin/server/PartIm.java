// Stand-in for the app's backend: the endpoints of part the IM stand-in (nimlib).
// Add them in register() with Server.on("api/...", r -> ...); see README.md beside this file.
package standin.server;

final class PartIm {

    private PartIm() {
    }

    static void register() {
    }
}
