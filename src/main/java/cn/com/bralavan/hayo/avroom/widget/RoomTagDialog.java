/*
 * Dialog that lets the user pick a tag for the current room. onCreate reads the room from
 * AvRoomDataManager, wires the label, cancel and confirm listeners, and then requests every tag
 * from the server. TagLoadCallback hands the result to showTags, which fills the labels and
 * preselects the room's current tag. The state fields are package-visible so the helper listener
 * classes can reach them: the confirm listener reports a changed tag through the callback given to
 * setOnTagSelectListener, and the dismiss listener disposes the pending request.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;

import cn.com.bralavan.hayo.R;

import com.donkingliang.labels.LabelsView;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomSettingTabInfo;
import com.dratavan.xchat_android_core.room.model.RoomSettingModel;
import com.dratavan.xchat_android_library.base.ResultCallback;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RoomTagDialog extends AppCompatDialog {

    private View confirmButton;
    private View cancelButton;
    private List<String> tagNames;


    LabelsView labelsView;
    /**
     * Starts as the room's tag string, or empty if there is none, and becomes the matching tag's
     * name once the tags load.
     */
    String selectedTagName;
    /**
     * Kept so the dismiss listener can cancel the request.
     */
    Disposable tagRequest;
    ResultCallback<RoomSettingTabInfo> tagSelectListener;
    RoomInfo roomInfo;
    List<RoomSettingTabInfo> tagList;
    /**
     * Null until a tag whose id matches is found; while it is null the confirm button only
     * dismisses.
     */
    RoomSettingTabInfo selectedTag;

    public RoomTagDialog(Context context) {
        super(context, R.style.TranslucentNoTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_room_tag);

        // Read in onCreate, so it reflects the room that is current when the dialog is first
        // shown.
        this.roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;

        labelsView = findViewById(R.id.labels_view);
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton = findViewById(R.id.btn_ok);
        labelsView.setOnLabelClickListener(new RoomTagSelectListener(this));
        cancelButton.setOnClickListener(new DismissClickListener(this));
        confirmButton.setOnClickListener(new TagConfirmListener(this));
        // Requires a current room, since roomInfo is used directly here.
        selectedTagName = roomInfo.getRoomTag();
        if (selectedTagName == null) {
            selectedTagName = "";
        }
        // The BiConsumer subscriber receives either the tag list or an error, never both.
        tagRequest = new RoomSettingModel().requestTagAll(AuthModel.get().getTicket())
                .subscribe(new TagLoadCallback(this));
        setOnDismissListener(new TagDialogDismissListener(this));
    }

    void showTags(List<RoomSettingTabInfo> tags) {
        // Stored before the empty check, so tagList always holds the latest result.
        tagList = tags;
        if (ListUtils.isEmpty(tags)) {
            ToastUtil.show(getContext().getString(R.string.room_tag_empty));
            return;
        }

        tagNames = new ArrayList<String>();
        for (final RoomSettingTabInfo tag : tags) {
            tagNames.add(tag.getName());
        }
        this.labelsView.setLabels((ArrayList) tagNames);

        // Preselect the room's current tag
        if (roomInfo != null) {
            int tagId = roomInfo.getTagId();
            // index counts the tags passed before a match. For tags with ids 5, 7 and 9 and room
            // tag 7 it ends at 1; for room tag 4 no match is found and it ends at 3, the list
            // size.
            int index = 0;
            for (RoomSettingTabInfo roomTag : tagList) {
                if (roomTag.getId() == tagId) {
                    selectedTag = roomTag;
                    selectedTagName = roomTag.getName();
                    break;
                }
                index++;
            }
            labelsView.setSelects(index);
        }
    }

    /**
     * The listener is called only from the confirm button, with a selected tag whose id differs
     * from the room's.
     */
    public void setOnTagSelectListener(ResultCallback<RoomSettingTabInfo> listener) {
        this.tagSelectListener = listener;
    }
}
