// Stand-in for the ad SDK's loader (no ad service here): it shows no start or interstitial ad and
// hands straight back to the MIDlet.
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public final class ResourceLoader {

	// The MIDlet whose game is built; startApp after pauseApp then resumes instead of building again.
	private static MIDlet built;
	private MIDlet midlet;

	public ResourceLoader(MIDlet midlet, String gameId) {
		this.midlet = midlet;
		AppListener app = (AppListener) midlet;
		if (built == midlet) {
			app.resumeMainApp();
		} else {
			built = midlet;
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
