/*
 * Decides whether a Key passes a filter, in one of two modes fixed by the constructor: key id
 * membership in a set, or matching EDRPOU and DRFO codes against the subject attributes of the
 * key's certificates. A non-null id set always takes precedence in isMatch.
 */
package com.dorvilio.ukey.data.model;

import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.data.model.key.certificate.CertificateInfo;
import com.dorvilio.ukey.data.model.key.certificate.CertificateSubjectAttributes;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The key filter
 *
 * Key filtering:
 * - by EDRPOU
 * - by DRFO
 * - by key id
 */
public class KeyFilter {

    private String EDRPOU;
    private String DRFO;
    private Set<String> keyIds;

    public KeyFilter(String EDRPOU, String DRFO) {
        this.keyIds = null;
        this.EDRPOU = EDRPOU;
        this.DRFO = DRFO;
    }

    public KeyFilter(Set<String> keyIds) {
        this.keyIds = keyIds;
        this.EDRPOU = null;
        this.DRFO = null;
    }

    public KeyFilter(List<String> keyIds) {
        // Duplicate ids collapse in the set; a null list throws from the HashSet constructor.
        this(new HashSet<>(keyIds));
    }

    public boolean isMatch(Key key) {
        // Passing a null Set to the set constructor leaves keyIds null, so the filter falls back
        // to certificate mode with both codes null.
        if (keyIds != null) {
            return matchByKeyId(key);
        } else {
            return matchByCertificateParameters(key.getCertificatesInfo());
        }
    }

    private boolean matchByCertificateParameters(List<CertificateInfo> certificateInfoList) {
        for (CertificateInfo certificateInfo : certificateInfoList) {
            CertificateSubjectAttributes subjectAttributes = certificateInfo.getSubjectAttributes();

            // A null code acts as a wildcard: with EDRPOU "123" and DRFO null, any certificate
            // whose EDRPOU code is "123" matches. With both null, any key with at least one
            // certificate matches, and an empty list never does.
            boolean isEDRPOUMatch = EDRPOU != null ? EDRPOU.equals(subjectAttributes.getEDRPOUCode()) : true;
            boolean isDRFOMatch = DRFO != null ? DRFO.equals(subjectAttributes.getDRFOCode()) : true;

            // Both codes must match within the same certificate; an EDRPOU match on one
            // certificate and a DRFO match on another does not count.
            if (isEDRPOUMatch && isDRFOMatch) {
                return true;
            }
        }
        return false;
    }

    private boolean matchByKeyId(Key key) {
        return keyIds.contains(key.getKeyId());
    }
}
