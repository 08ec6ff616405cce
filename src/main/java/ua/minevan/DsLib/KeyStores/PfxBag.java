package ua.minevan.DsLib.KeyStores;

class PfxBag {

    public int type;
    public byte[] value;
    public byte[] attributes;
    public boolean encrypted;
    // cached public key id of the stored key
    public byte[] keyId;
}
