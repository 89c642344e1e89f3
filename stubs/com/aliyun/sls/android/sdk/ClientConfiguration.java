/*
 * Stand-in for the Aliyun log service SDK's ClientConfiguration (the SDK is not served and would
 * send logs to Aliyun). Holds the connection settings a LOGClient is made with.
 */
package com.aliyun.sls.android.sdk;

public class ClientConfiguration {
    private int connectionTimeout;
    private int socketTimeout;
    private int maxConcurrentRequest;
    private int maxErrorRetry;

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public void setMaxConcurrentRequest(int maxConcurrentRequest) {
        this.maxConcurrentRequest = maxConcurrentRequest;
    }

    public void setMaxErrorRetry(int maxErrorRetry) {
        this.maxErrorRetry = maxErrorRetry;
    }

    @Override
    public String toString() {
        return "connect " + connectionTimeout + " ms, socket " + socketTimeout + " ms, "
                + maxConcurrentRequest + " concurrent, " + maxErrorRetry + " retries";
    }
}
