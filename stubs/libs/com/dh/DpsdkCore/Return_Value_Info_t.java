// Stand-in for Dahua DPSDK's Return_Value_Info_t: no video device behind it; the out value
// (an SDK handle or a stream sequence) that an IDpsdkCore call fills.
package com.dh.DpsdkCore;

public class Return_Value_Info_t {
    public int nReturnValue;
}
