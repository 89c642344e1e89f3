/*
 * Takes the name confirmed on the text input screen, asks the presenter to rename the family, and
 * gives the result to FamilyInfoNameObserver.
 */
package cn.com.bralavan.hayo.family.view.activity;


class FamilyInfoInputListener implements FamilyTextInputActivity.TextInputListener {
    final FamilyInfoActivity activity;

    FamilyInfoInputListener(FamilyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextConfirmed(String text) {
        activity.getMvpPresenter()
                .updateName(text)
                .subscribe(new FamilyInfoNameObserver(this, text));
    }
}
