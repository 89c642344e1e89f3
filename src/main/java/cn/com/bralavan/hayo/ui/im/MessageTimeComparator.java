/*
 * Orders messages oldest first by time, reducing the long difference to -1, 0 or 1 for the int
 * result.
 */
package cn.com.bralavan.hayo.ui.im;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Comparator;

final class MessageTimeComparator implements Comparator<IMMessage> {
    @Override
    public int compare(IMMessage o1, IMMessage o2) {
        long time = o1.getTime() - o2.getTime();
        return time == 0 ? 0 : (time < 0 ? -1 : 1);
    }
}
