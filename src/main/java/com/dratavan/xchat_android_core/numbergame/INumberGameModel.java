/*
 * Declares the number game model's calls; both server calls take the drawn random number and
 * answer with a list of NumberGameBean, the list that getNumberGameAttachment and
 * getImageListForNumber then take alongside a number.
 */
package com.dratavan.xchat_android_core.numbergame;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.im.custom.bean.NumberGameAttachment;
import com.dratavan.xchat_android_core.numbergame.bean.NumberGameBean;
import io.reactivex.Single;
import java.util.List;

/**
 * The room's number game: starting and ending it, and the numbers the players draw.
 */
public interface INumberGameModel extends IModel {
    /**
     * Gives a list of image strings for the number, taken with the digit pictures the server
     * answered with.
     */
    List<String> getImageListForNumber(long num, List<NumberGameBean> numberGameBeanList);

    void sendMessage(NumberGameAttachment numberGameAttachment);

    Single<ServiceResult<List<NumberGameBean>>> consumptionGoldAndGetNumberList(long randomNumber);

    Single<ServiceResult<List<NumberGameBean>>> sendNumberGameMsg(long randomNumber);

    long getPrice();

    long getRandomNumber();

    void initPrice();

    NumberGameAttachment getNumberGameAttachment(long randomNumber, List<NumberGameBean> numberGameBeanList);
}
