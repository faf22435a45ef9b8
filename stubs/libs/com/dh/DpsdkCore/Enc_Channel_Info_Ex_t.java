// Stand-in for Dahua DPSDK's Enc_Channel_Info_Ex_t: no video device behind it; the channel
// information that IDpsdkCore.DPSDK_GetChannelInfoById would fill. The app reads none of it,
// so it holds nothing.
package com.dh.DpsdkCore;

public class Enc_Channel_Info_Ex_t {
}
