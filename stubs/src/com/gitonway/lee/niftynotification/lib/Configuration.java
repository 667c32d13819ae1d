// Stand-in for the NiftyNotification library's Configuration (outside library, not served): how
// long the message bar stays.
package com.gitonway.lee.niftynotification.lib;

public class Configuration {

    /** Milliseconds the bar is shown; negative keeps it until removeSticky(). */
    final long displayDuration;

    private Configuration(long displayDuration) {
        this.displayDuration = displayDuration;
    }

    public static class Builder {
        private long mDisplayDuration = 1500;

        public Builder setDispalyDuration(long displayDuration) {
            mDisplayDuration = displayDuration;
            return this;
        }

        public Configuration build() {
            return new Configuration(mDisplayDuration);
        }
    }
}
