/*
 * Turns a String emission into a PK creation request. The incoming string is ignored. The
 * presenter's pkType, votingType and pkTime are read at apply time, together with the stored
 * member and guest uid lists.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import com.dratavan.xchat_android_core.room.pk.model.PkModel;

import io.reactivex.functions.Function;

import java.util.List;

class CreatePkFunction implements Function<String, io.reactivex.SingleSource<String>> {
    final CreatePKPresenter presenter;
    final List memberUids;
    final List guestUids;

    CreatePkFunction(CreatePKPresenter presenter, List memberUids, List guestUids) {
        this.presenter = presenter;
        this.memberUids = memberUids;
        this.guestUids = guestUids;
    }

    @Override
    public io.reactivex.SingleSource<String> apply(String s) throws Exception {
        return PkModel.get().createPK(presenter.pkType, presenter.votingType, presenter.pkTime, memberUids, guestUids);
    }
}
