// Stand-in for the ad SDK's ad manager (no ad server here): no ad image is ever loaded.
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class AdManager {

	public static Image adImage;

	public AdManager(MIDlet midlet, String appId) {
	}

	public void showAd() {
	}
}
