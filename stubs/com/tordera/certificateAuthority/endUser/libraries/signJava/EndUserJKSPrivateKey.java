// Stands in for the IIT EndUser library (EUSignCP Java interface), which is not available here.
package com.tordera.certificateAuthority.endUser.libraries.signJava;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A private key entry of a JKS container: the key still protected by its password (readable by
 * ReadPrivateKeyBinary with that password) and its certificate chain.
 */
public class EndUserJKSPrivateKey {
    private static final int MAGIC = 0xFEEDFEED;

    final String alias;
    private final byte[] privateKey;
    private final List<byte[]> certificates;

    private EndUserJKSPrivateKey(String alias, byte[] privateKey, List<byte[]> certificates) {
        this.alias = alias;
        this.privateKey = privateKey;
        this.certificates = certificates;
    }

    public int GetCertificatesCount() {
        return certificates.size();
    }

    public byte[] GetCertificate(int index) {
        return certificates.get(index).clone();
    }

    public byte[] GetPrivateKey() {
        return privateKey.clone();
    }

    /**
     * The private key entries of a JKS container, in file order. The container's integrity check
     * needs the store password, which the library is not given, so it is not checked.
     */
    static List<EndUserJKSPrivateKey> read(byte[] container) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(container));
            int version;
            if (in.readInt() != MAGIC || ((version = in.readInt()) != 1 && version != 2)) {
                throw new IOException("not a JKS container");
            }
            List<EndUserJKSPrivateKey> keys = new ArrayList<>();
            for (int count = in.readInt(); count > 0; count--) {
                int tag = in.readInt();
                String alias = in.readUTF();
                in.readLong(); // creation date
                if (tag == 1) {
                    byte[] key = readBlock(in);
                    List<byte[]> chain = new ArrayList<>();
                    for (int length = in.readInt(); length > 0; length--) {
                        chain.add(readCertificate(in, version));
                    }
                    keys.add(new EndUserJKSPrivateKey(alias, key, chain));
                } else if (tag == 2) {
                    readCertificate(in, version);
                } else {
                    throw new IOException("unknown JKS entry");
                }
            }
            return keys;
        } catch (IOException e) {
            throw new EndUserException(EndUserException.PKI_FORMATS_FAILED, e);
        }
    }

    private static byte[] readCertificate(DataInputStream in, int version) throws IOException {
        if (version == 2) {
            in.readUTF(); // certificate type
        }
        return readBlock(in);
    }

    private static byte[] readBlock(DataInputStream in) throws IOException {
        byte[] block = new byte[in.readInt()];
        in.readFully(block);
        return block;
    }
}
