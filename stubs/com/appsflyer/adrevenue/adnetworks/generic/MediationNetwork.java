// Stand-in for the AppsFlyer ad revenue connector's mediation network enum (com.appsflyer:adrevenue),
// which no registry here serves.
package com.appsflyer.adrevenue.adnetworks.generic;

/**
 * Only Topon is listed, while the library's MediationNetwork enum names many mediation networks.
 */
public enum MediationNetwork {
    Topon
}
