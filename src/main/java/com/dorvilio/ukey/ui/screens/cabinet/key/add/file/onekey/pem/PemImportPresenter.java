/*
 * Presenter for PEM files. It fills the shared one-file import presenter's hooks with a PEM
 * importer factory, injection through the application component and the type name "pem", while
 * loading certificates and tracking the selected file stay in the base class.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.pem;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.cryptolib.impl.importer.pkcs12.PemToPkcs12Importer;
import com.dorvilio.ukey.cryptolib.rx.importer.RxKeyImporter;
import com.dorvilio.ukey.cryptolib.rx.importer.RxKeyImporterImpl;
import com.dorvilio.ukey.data.model.caprovider.CAProvider;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.base.BaseFileWithOneKeyImportPresenter;

import io.reactivex.Single;

public class PemImportPresenter extends BaseFileWithOneKeyImportPresenter<PemImportView> {

    /**
     * Builds params from the CA provider, alias, password, loaded certificates and selected file,
     * then wraps a PemToPkcs12Importer built from them in an RxKeyImporter.
     */
    @Override
    protected Single<RxKeyImporter> createKeyImporter(CAProvider caProvider, String alias, String password) {
        // The map runs only after the params Single succeeds. If building the params fails, the
        // error passes straight through and no importer is created.
        return buildImporterParams(caProvider, alias, password, getCertificates(), selectedKeyFile)
                .map(params -> RxKeyImporterImpl.create(new PemToPkcs12Importer(params)));
    }

    @Override
    protected void setUp() {
        // This presenter is handed to the application component's inject method so its injected
        // members are filled in.
        UKeyApplication.getComponent().inject(this);
    }

    @Override
    protected String getKeyTypeName() {
        return "pem";
    }
}
