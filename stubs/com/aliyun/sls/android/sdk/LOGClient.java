/*
 * Stand-in for the Aliyun log service SDK's LOGClient (the SDK is not served). It checks each post
 * as the service would (credentials, project, log store, a non-empty group) and answers at once;
 * accepted logs go to the Android log only, nothing is sent off the machine.
 */
package com.aliyun.sls.android.sdk;

import android.text.TextUtils;
import android.util.Log;

import com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;

public class LOGClient {
    private static final String TAG = "LOGClient";

    private final String endpoint;
    private final String accessKeyId;
    private final String accessKeySecret;
    private final String securityToken;
    private final String project;

    /** A client that signs with temporary (STS) credentials; the project comes with each request. */
    public LOGClient(String endpoint, StsTokenCredentialProvider credentialProvider, ClientConfiguration conf) {
        this(endpoint, credentialProvider.getAccessKeyId(), credentialProvider.getAccessKeySecret(),
                credentialProvider.getSecurityToken(), null);
        if (SLSLog.isEnabled()) {
            Log.d(TAG, "client for " + endpoint + ", " + conf);
        }
    }

    /** The older form: long-lived keys and a fixed project. */
    public LOGClient(String endpoint, String accessKeyId, String accessKeySecret, String project) {
        this(endpoint, accessKeyId, accessKeySecret, null, project);
    }

    private LOGClient(String endpoint, String accessKeyId, String accessKeySecret, String securityToken, String project) {
        this.endpoint = endpoint;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.project = project;
    }

    /** Posts the request's log group and reports the outcome to callback. */
    public void asyncPostLog(PostLogRequest request, CompletedCallback<PostLogRequest, PostLogResult> callback) throws LogException {
        try {
            accept(request.mProject, request.mLogStoreName, request.mLogGroup);
        } catch (LogException e) {
            callback.onFailure(request, e);
            return;
        }
        callback.onSuccess(request, new PostLogResult(200));
    }

    /** Posts a log group to logStore of this client's project; throws when it is refused. */
    public void SendData(LogGroup logGroup, String logStore) throws LogException {
        accept(project, logStore, logGroup);
    }

    private void accept(String project, String logStore, LogGroup logGroup) throws LogException {
        if (TextUtils.isEmpty(endpoint)) {
            throw new LogException("InvalidEndpoint", "endpoint is empty");
        }
        if (TextUtils.isEmpty(accessKeyId) || TextUtils.isEmpty(accessKeySecret)) {
            throw new LogException("Unauthorized", "access key is empty");
        }
        if (TextUtils.isEmpty(project) || TextUtils.isEmpty(logStore)) {
            throw new LogException("ParameterInvalid", "project or log store is empty");
        }
        if (logGroup == null || logGroup.getLogCount() == 0) {
            throw new LogException("PostBodyInvalid", "the log group holds no log");
        }
        Log.d(TAG, project + "/" + logStore + ": " + logGroup);
    }
}
