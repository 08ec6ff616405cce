/*
 * Adds no behaviour to BaseSingleKeyToPkcs12KeyImporter; it exists as a distinct type that passes
 * its params straight to the base.
 */
package com.dorvilio.ukey.cryptolib.impl.importer.pkcs12;

import com.dorvilio.ukey.cryptolib.impl.importer.pkcs12.base.BaseSingleKeyToPkcs12KeyImporter;
import com.dorvilio.ukey.cryptolib.lib.importer.params.KeyImporterParams;

public class ZS2ToPkcs12Importer extends BaseSingleKeyToPkcs12KeyImporter {
    public ZS2ToPkcs12Importer(KeyImporterParams params) {
        super(params);
    }
}
