#!/bin/sh
# Builds the JNI stand-ins of stubs/native: each <name>.c becomes lib<name>.so in the folder given
# as the first argument (the build passes target/native).
set -e
out="$1"
mkdir -p "$out"
jh="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
for c in "$(dirname "$0")"/*.c; do
  [ -e "$c" ] || continue
  n=$(basename "$c" .c)
  gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" -o "$out/lib$n.so" "$c"
done
