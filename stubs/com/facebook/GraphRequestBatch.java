/*
 * Stand-in for the Facebook SDK's GraphRequestBatch: requests run in order.
 */
package com.facebook;

import java.util.ArrayList;

public class GraphRequestBatch extends ArrayList<GraphRequest> {
    private static final long serialVersionUID = 1L;
}
