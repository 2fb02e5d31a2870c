#!/usr/bin/env bash
# Reports javac's errors for the given Java files (paths under src/main/java, or folders) while
# Kotlin does not compile yet: other Java classes come from their sources, Kotlin classes from the
# last Kotlin output if there is one. Usage: scripts/javac-check.sh BUILD_DIR PATH...
set -uo pipefail
cd "$(dirname "$0")/.."
T=$1; shift
files=$(for p in "$@"; do find "$T/src/${p#src/main/java/}" -name '*.java'; done)
rm -rf "$T/javac-check" && mkdir -p "$T/javac-check"
javac -d "$T/javac-check" -proc:none -implicit:none -nowarn -Xmaxerrs 100000 -encoding UTF-8 \
    -cp "$T/classes:$(cat "$T/classpath.txt")" -sourcepath "$T/src:stubs:$T/generated-sources/r" $files 2>&1
