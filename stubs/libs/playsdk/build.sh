#!/bin/sh
# Builds the stand-ins of the 16 native libraries that com.company.PlaySDK.IPlaySDK loads:
# libjniplay.so from playsdk_stub.c, and the other 15 as one empty library under each name.
# Usage: build.sh OUTPUT_DIR   (put OUTPUT_DIR on java.library.path)
set -eu

if [ $# -ne 1 ]; then
    echo "usage: $0 OUTPUT_DIR" >&2
    exit 2
fi
out=$1
here=$(cd "$(dirname "$0")" && pwd)

if [ -z "${JAVA_HOME:-}" ]; then
    javac_path=$(command -v javac) || { echo "$0: javac not found; set JAVA_HOME" >&2; exit 1; }
    # javac may be a chain of symlinks (e.g. /usr/bin/javac -> /etc/alternatives/...)
    JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$javac_path")")")
fi
if [ ! -f "$JAVA_HOME/include/jni.h" ]; then
    echo "$0: no $JAVA_HOME/include/jni.h" >&2
    exit 1
fi

mkdir -p "$out"
cflags="-shared -fPIC -O2 -I$JAVA_HOME/include -I$JAVA_HOME/include/linux"

gcc $cflags -o "$out/libjniplay.so" "$here/playsdk_stub.c"
gcc $cflags -x c -o "$out/libplaysdk_empty.so" /dev/null
for name in h264dec_ansic h264dec_neon h26ldec svac_dec hevcdec mpeg4dec mjpegdec postproc \
        aacdec amrdec mp2dec mp3dec oggdec adpcmdec play; do
    cp "$out/libplaysdk_empty.so" "$out/lib$name.so"
done
rm "$out/libplaysdk_empty.so"
