// Stand-in for the ad SDK's callback interface (no ad service here): the calls its loader makes
// back into the MIDlet.
package unnamed;

public interface AppListener {

	void constructorMainApp();

	void startMainApp();

	void resumeMainApp();
}
