/*
 * Receives the upload result for RecordingVoicePresenter. On success it stores the URL and saves
 * the voice at once; on failure it shows an upload error toast.
 */
package cn.com.bralavan.hayo.audio.presenter;

import android.util.Log;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_library.utils.ToastUtil;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class UploadObserver implements SingleObserver<String> {
    final RecordingVoicePresenter presenter;
    UploadObserver(RecordingVoicePresenter presenter) {this.presenter = presenter;}

    @Override
    public void onSuccess(String url) {
        // Must be set before saveVoice2, which sends this field.
        presenter.uploadedUrl = url;
        Log.i("result_url", "upload success:" + presenter.uploadedUrl);
        //上传完成后保存
        presenter.saveVoice2();
    }

    public void onError(Throwable throwable) {
        ToastUtil.show(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.upload_error));
        if (presenter.getMvpView() != null) {
            presenter.getMvpView().showLoading3();
        }
    }

    /**
     * The disposable is not kept.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
    }
}
