package unnamed;

import android.os.Build;

public class ImsiProgressPresenter extends BaseStepActivity {

    @Override
    public boolean isSupportedApi() {
        return AndroidVersion.isAtLeast(Build.VERSION_CODES.Q);
    }

    @Override
    public void onStart() {
        super.onStart();
        setPageName("IMSI_PROGRESS_PAGE");
        SettingsPresenter presenter = getPresenter(SettingsPresenter.class);
        presenter.observeChanges().subscribe(new ObserverCallback<WebResponse<IdentityInfo>>() {

            @Override
            public void onResult(WebResponse<IdentityInfo> result) {
                if (result.isSuccess()) {
                    IdentityInfo response = result.getData();
                    if (response != null) {
                        String ident = response.getEncryptedIdent();
                        if (!StringUtils2.isBlank(ident)) {
                            presenter.setStoredValue(ident);
                            ImsiProgressPresenter.this.exitWithCode(-1);
                            return;
                        }
                        Logger3.error(getClass(), "${1005}");
                        ImsiProgressPresenter.this.exitWithCode(21);
                        return;
                    }
                    return;
                }
                ImsiProgressPresenter.this.exitWithCode(result.getError() == WebResponse.ErrorType.FORBIDDEN ? 20 : 21);
            }
        });
    }
}
