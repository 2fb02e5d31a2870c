#!/usr/bin/env bash
# Links (hard links) the sources that are in the build into target/src and target/stubs: all of src/main/java and
# stubs/ less the paths that the pom lists in excluded.sources (relative to src/main/java, or starting
# with stubs/). Both compilers read those two folders.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$1
# A class left by an earlier build must not stand in for a source that is now left out.
rm -rf "$T/classes" "$T/maven-status"
rm -rf "$T/src"
mkdir -p "$T"
cp -al "$PWD/src/main/java" "$T/src"
rm -rf "$T/stubs"
mkdir -p stubs && cp -al "$PWD/stubs" "$T/stubs"
# The server stand-ins (stubs/servers) run on test-scope libraries: only the tests compile them.
rm -rf "$T/stubs/servers"
for p in ${2:-} $([ -n "${3:-}" ] && cat "$3"); do
    case "$p" in
        stubs/*) rm -rf "$T/$p" ;;
        *) rm -rf "$T/src/$p" ;;
    esac
done
