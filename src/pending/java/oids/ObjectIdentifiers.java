/*
 * Defines a fixed set of ASN.1 object identifier constants under the root arc 1.2.156.10197.1,
 * each built by appending dot-separated arcs to a parent with branch. Interface fields initialize
 * in declaration order when the interface is first used, so every parent must be declared above
 * the fields that branch from it: ROOT_OID first, OID_301_3 above its subarcs and OID_401 above
 * OID_401_2. A malformed arc string makes Bouncy Castle throw during that initialization, so none
 * of the constants becomes available.
 */
package oids;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/**
 * Interface fields are implicitly public static final, so the later fields without public have the
 * same visibility as the rest.
 */
public interface ObjectIdentifiers {
    //ROOT
    public ASN1ObjectIdentifier ROOT_OID = new ASN1ObjectIdentifier("1.2.156.10197.1");
    /**
     * Each field name lists the dot-separated arcs after ROOT_OID, matching the string passed to
     * j.
     */
    public ASN1ObjectIdentifier OID_101_1 = ROOT_OID.branch("101.1");
    public ASN1ObjectIdentifier OID_101_2 = ROOT_OID.branch("101.2");
    public ASN1ObjectIdentifier OID_101_3 = ROOT_OID.branch("101.3");
    public ASN1ObjectIdentifier OID_101_4 = ROOT_OID.branch("101.4");

    public ASN1ObjectIdentifier OID_102_1 = ROOT_OID.branch("102.1");
    public ASN1ObjectIdentifier OID_102_2 = ROOT_OID.branch("102.2");
    public ASN1ObjectIdentifier OID_102_3 = ROOT_OID.branch("102.3");
    public ASN1ObjectIdentifier OID_102_4 = ROOT_OID.branch("102.4");
    public ASN1ObjectIdentifier OID_102_5 = ROOT_OID.branch("102.5");
    public ASN1ObjectIdentifier OID_102_6 = ROOT_OID.branch("102.6");
    public ASN1ObjectIdentifier OID_103_1 = ROOT_OID.branch("103.1");
    public ASN1ObjectIdentifier OID_103_2 = ROOT_OID.branch("103.2");
    public ASN1ObjectIdentifier OID_103_3 = ROOT_OID.branch("103.3");
    public ASN1ObjectIdentifier OID_103_4 = ROOT_OID.branch("103.4");
    public ASN1ObjectIdentifier OID_103_5 = ROOT_OID.branch("103.5");
    public ASN1ObjectIdentifier OID_103_6 = ROOT_OID.branch("103.6");

    public ASN1ObjectIdentifier OID_104_1 = ROOT_OID.branch("104.1");
    public ASN1ObjectIdentifier OID_104_2 = ROOT_OID.branch("104.2");
    public ASN1ObjectIdentifier OID_104_3 = ROOT_OID.branch("104.3");
    public ASN1ObjectIdentifier OID_104_4 = ROOT_OID.branch("104.4");
    public ASN1ObjectIdentifier OID_104_5 = ROOT_OID.branch("104.5");
    public ASN1ObjectIdentifier OID_104_6 = ROOT_OID.branch("104.6");
    public ASN1ObjectIdentifier OID_104_7 = ROOT_OID.branch("104.7");
    public ASN1ObjectIdentifier OID_104_8 = ROOT_OID.branch("104.8");
    public ASN1ObjectIdentifier OID_104_9 = ROOT_OID.branch("104.9");
    /**
     * Arcs are whole numbers, so "104.10" gives the distinct arc 10 after 104, yielding
     * 1.2.156.10197.1.104.10 and not a longer form of 104.1.
     */
    public ASN1ObjectIdentifier OID_104_10 = ROOT_OID.branch("104.10");
    public ASN1ObjectIdentifier OID_104_11 = ROOT_OID.branch("104.11");
    public ASN1ObjectIdentifier OID_104_12 = ROOT_OID.branch("104.12");
    /**
     * Gives 1.2.156.10197.1.104.100; the arc after 104 is the single number 100, not 10 followed
     * by 0.
     */
    public ASN1ObjectIdentifier OID_104_100 = ROOT_OID.branch("104.100");

    public ASN1ObjectIdentifier OID_201 = ROOT_OID.branch("201");

    /**
     * OID_301 is a constant in its own right, but the OID_301_1 to OID_301_101 fields below branch
     * from ROOT_OID with the full 301 prefix, not from this field, so changing OID_301 leaves them
     * untouched.
     */
    public ASN1ObjectIdentifier OID_301 = ROOT_OID.branch("301");
    public ASN1ObjectIdentifier OID_301_1 = ROOT_OID.branch("301.1");
    public ASN1ObjectIdentifier OID_301_2 = ROOT_OID.branch("301.2");
    public ASN1ObjectIdentifier OID_301_3 = ROOT_OID.branch("301.3");
    public ASN1ObjectIdentifier OID_301_101 = ROOT_OID.branch("301.101");
    /**
     * The OID_301_3_ fields derive from OID_301_3, not ROOT_OID, so their strings leave out the
     * 301.3 prefix.
     */
    public ASN1ObjectIdentifier OID_301_3_1 = OID_301_3.branch("1");
    public ASN1ObjectIdentifier OID_301_3_2 = OID_301_3.branch("2");
    /**
     * Example: OID_301_3 is 1.2.156.10197.1.301.3, and appending "2.1" gives
     * 1.2.156.10197.1.301.3.2.1, one arc below OID_301_3_2.
     */
    public ASN1ObjectIdentifier OID_301_3_2_1 = OID_301_3.branch("2.1");
    public ASN1ObjectIdentifier OID_301_3_2_2 = OID_301_3.branch("2.2");
    public ASN1ObjectIdentifier OID_301_3_2_3 = OID_301_3.branch("2.3");
    public ASN1ObjectIdentifier OID_301_3_2_4 = OID_301_3.branch("2.4");
    public ASN1ObjectIdentifier OID_301_3_2_5 = OID_301_3.branch("2.5");
    public ASN1ObjectIdentifier OID_301_3_2_6 = OID_301_3.branch("2.6");
    public ASN1ObjectIdentifier OID_301_3_2_7 = OID_301_3.branch("2.7");
    public ASN1ObjectIdentifier OID_301_3_2_8 = OID_301_3.branch("2.8");
    public ASN1ObjectIdentifier OID_301_3_2_9 = OID_301_3.branch("2.9");
    public ASN1ObjectIdentifier OID_301_3_2_10 = OID_301_3.branch("2.10");
    public ASN1ObjectIdentifier OID_301_3_2_11 = OID_301_3.branch("2.11");

    /**
     * Same pattern as the 301 group: each 302 field branches from ROOT_OID, so OID_302_2 is
     * 1.2.156.10197.1.302.2.
     */
    public ASN1ObjectIdentifier OID_302 = ROOT_OID.branch("302");
    public ASN1ObjectIdentifier OID_302_1 = ROOT_OID.branch("302.1");
    public ASN1ObjectIdentifier OID_302_2 = ROOT_OID.branch("302.2");
    public ASN1ObjectIdentifier OID_302_3 = ROOT_OID.branch("302.3");

    public ASN1ObjectIdentifier OID_401 = ROOT_OID.branch("401");
    /**
     * Derived from OID_401, so changing OID_401 also changes this value.
     */
    public ASN1ObjectIdentifier OID_401_2 = OID_401.branch("2");
    /**
     * Each of these is a single arc after ROOT_OID; for example OID_505 is 1.2.156.10197.1.505.
     */
    ASN1ObjectIdentifier OID_501 = ROOT_OID.branch("501");
    ASN1ObjectIdentifier OID_502 = ROOT_OID.branch("502");
    ASN1ObjectIdentifier OID_503 = ROOT_OID.branch("503");
    ASN1ObjectIdentifier OID_504 = ROOT_OID.branch("504");
    ASN1ObjectIdentifier OID_505 = ROOT_OID.branch("505");
    ASN1ObjectIdentifier OID_506 = ROOT_OID.branch("506");
    ASN1ObjectIdentifier OID_507 = ROOT_OID.branch("507");
    /**
     * Arcs jump from 507 to 520, and the field names still mirror their arcs exactly.
     */
    ASN1ObjectIdentifier OID_520 = ROOT_OID.branch("520");
    ASN1ObjectIdentifier OID_521 = ROOT_OID.branch("521");
    ASN1ObjectIdentifier OID_522 = ROOT_OID.branch("522");
}
