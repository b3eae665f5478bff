package us.zoom.net;

/** The outcome of a certificate check handed back to the native TLS stack. */
class AndroidCertVerifyResult {
    private final int mStatus;

    AndroidCertVerifyResult(int status) {
        mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }
}
