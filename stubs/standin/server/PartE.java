// Stand-in for the app's backend: the endpoints of part E (messages and moments).
// Add them in register() with Server.on("api/...", r -> ...); see README.md beside this file.
package standin.server;

final class PartE {

    private PartE() {
    }

    static void register() {
    }
}
