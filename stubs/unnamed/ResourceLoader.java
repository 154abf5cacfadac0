// Stand-in for the ad SDK's loader (no ad service here): it shows no start or interstitial ad and
// hands straight back to the MIDlet.
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public final class ResourceLoader {

	// The MIDlet whose game is built; startApp after pauseApp then builds nothing again and leaves
	// the display as it is (MIDP keeps the current screen across pauseApp/startApp).
	private static MIDlet built;
	private MIDlet midlet;

	public ResourceLoader(MIDlet midlet, String gameId) {
		this.midlet = midlet;
		if (built != midlet) {
			built = midlet;
			AppListener app = (AppListener) midlet;
			app.constructorMainApp();
			app.startMainApp();
		}
	}

	public void start() {
		((AppListener) midlet).resumeMainApp();
	}

	public void resume(Displayable screen) {
		Display.getDisplay(midlet).setCurrent(screen);
	}

	public void stop() {
		midlet.notifyDestroyed();
	}
}
