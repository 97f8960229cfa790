// Stand-in for Universal Image Loader's DisplayImageOptions: stub image and cache choices.
package com.nostra13.universalimageloader.core;

public class DisplayImageOptions {
	int stubImage;
	int emptyUriImage;
	boolean cacheInMemory;
	boolean cacheOnDisc;

	public static class Builder {
		private final DisplayImageOptions options = new DisplayImageOptions();

		public Builder showStubImage(int resId) {
			options.stubImage = resId;
			return this;
		}

		public Builder showImageForEmptyUri(int resId) {
			options.emptyUriImage = resId;
			return this;
		}

		public Builder cacheInMemory() {
			options.cacheInMemory = true;
			return this;
		}

		public Builder cacheOnDisc() {
			options.cacheOnDisc = true;
			return this;
		}

		public DisplayImageOptions build() {
			// Returns the builder's own object each time, unlike Universal Image Loader, which
			// builds a new one on every call.
			return options;
		}
	}
}
