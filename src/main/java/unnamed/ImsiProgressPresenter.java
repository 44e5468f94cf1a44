package unnamed;

import android.os.Build;

public class ImsiProgressPresenter extends BaseStepActivity {

    @Override
    public boolean shouldShow() {
        return AndroidVersion.isAtLeast(Build.VERSION_CODES.Q);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("IMSI_PROGRESS_PAGE");
        SettingsPresenter presenter = getPresenter(SettingsPresenter.class);
        presenter.observeChanges().subscribe(new ObserverCallback<WebResponse<IdentityInfo>>() {

            @Override
            public void onChanged(WebResponse<IdentityInfo> result) {
                if (result.isSuccess()) {
                    IdentityInfo response = result.getData();
                    if (response != null) {
                        String ident = response.getEncryptedIdent();
                        if (!StringUtils2.isBlank(ident)) {
                            presenter.setStoredValue(ident);
                            ImsiProgressPresenter.this.sendResult(-1);
                            return;
                        }
                        Logger3.error(getClass(), "${1005}");
                        ImsiProgressPresenter.this.sendResult(21);
                        return;
                    }
                    ImsiProgressPresenter.this.sendResult(21);
                    return;
                }
                ImsiProgressPresenter.this.sendResult(result.getError() == WebResponse.ErrorType.FORBIDDEN ? 20 : 21);
            }
        });
    }
}
