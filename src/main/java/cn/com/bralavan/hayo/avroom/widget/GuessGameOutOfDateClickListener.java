/*
 * Handles a tap on a guess-game PK message: taps on the current user's own PK are ignored,
 * messages older than 60 seconds only show an out-of-date toast, and newer ones are passed to the
 * MessageView's guessGamePkClick consumer.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.DrawableClickListener;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.guessgame.bean.GuessGamePkMsg;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.Single;

class GuessGameOutOfDateClickListener extends DrawableClickListener {
    final MessageView.MessageAdapter owner;
    final GuessGamePkMsg pkMsg;
    final long sentTime ;

    GuessGameOutOfDateClickListener(MessageView.MessageAdapter owner, Drawable drawable, GuessGamePkMsg pkMsg, long sentTime) {
        super(drawable);
        this.owner = owner;
        this.pkMsg = pkMsg;
        this.sentTime = sentTime;
    }

    @Override
    public void onClick(View v) {
        // The PK's own creator cannot answer it, so the tap does nothing.
        if (pkMsg.getPkUid() == AuthModel.get().getCurrentUid()){
            return;
        }
        // Elapsed time is cut to whole seconds before comparing: 60,999 ms gives 60 and still
        // proceeds, while 61,000 ms gives 61 and shows the toast.
        if ((System.currentTimeMillis() - sentTime) / 1000 > 60){
            //已过期
            ToastUtil.show(R.string.guess_game_out_of_date);
        }else {
            Single.just(pkMsg).subscribe(owner.messageView.guessGamePkClick);
        }
    }
}
