/*
 * Holds two shared LiveData boolean flags for a room screen: getGameOpen returns visibleState and
 * getKtvOpen returns enabledState. Both getters return the same final instances, so every observer
 * and writer shares them.
 */
package cn.com.bralavan.hayo.avroom.helper;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class RoomViewModel extends ViewModel {
  private final MutableLiveData<Boolean> enabledState = new MutableLiveData<>();
  private final MutableLiveData<Boolean> visibleState = new MutableLiveData<>();

  public MutableLiveData<Boolean> getGameOpen() {
    return visibleState;
  }

  public MutableLiveData<Boolean> getKtvOpen() {
    return enabledState;
  }

  @Override
  protected void onCleared() {
    super.onCleared();
  }
}
