#!/usr/bin/env bash
# Compiles stubs/native/*.c into <target>/native/lib.so (the name System.loadLibrary("") maps to).
# Usage: native.sh <stubs/native> <target-dir> <java.home>
set -euo pipefail
SRC=$1; T=$2; JH=$3
OUT=$T/native/lib.so
mkdir -p "$T/native"
if [ -f "$OUT" ] && [ -z "$(find "$SRC" "$0" -newer "$OUT" | head -1)" ]; then echo "native: $OUT up to date"; exit 0; fi
gcc -shared -fPIC -O2 -Wall -I"$JH/include" -I"$JH/include/linux" -o "$OUT" "$SRC"/*.c
echo "native: built $OUT"
