// Stand-in for the MSA OAID SDK's (com.bun.miitmdid) id supplier, which no registry serves.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
