package ads;

/**
 * Stand-in for the banner and full-screen ad service, which is not rebuilt here: it records what
 * it was asked to show and contacts nothing.
 */
public class AdService {
	public boolean BannerShown;
	public int FullScreenAdsShown;

	public void showBanner() {
		BannerShown = true;
	}

	public void hideBanner() {
		BannerShown = false;
	}

	public void showFullScreenAd() {
		FullScreenAdsShown++;
	}
}
