/*
 * Prefixes that mark which part of a generated device ID was randomized.
 */
package matrix.sdk.count;

enum UniqueIdType {
	IMEI,MAC,SN
}
