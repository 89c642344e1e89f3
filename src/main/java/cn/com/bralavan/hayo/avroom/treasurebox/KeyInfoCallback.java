/*
 * Single-method callback that receives a non-null KeyInfo, usable as a lambda.
 */
package cn.com.bralavan.hayo.avroom.treasurebox;

import android.support.annotation.NonNull;

import com.dratavan.xchat_android_core.room.bean.KeyInfo;

interface KeyInfoCallback {
    void accept(@NonNull KeyInfo scoreInfo);
}
