#!/bin/sh
# Starts the stand-in EnOcean USB stick (standin.enocean.StickStandIn) with its simulated radio
# devices; not a real device. Needs socat and write access to /dev (the pty is linked as /dev/ttyS80,
# the only kind of name purejavacomm lists on Linux). The program then finds it by auto-detection or
# with COMPort=ttyS80 in its settings. The link appears when the stand-in is ready; Ctrl-C stops it.
# Usage: stubs/standin/start-stick.sh [--config FILE] [--port /dev/ttySN] [--log FILE] [--dev "kind ID ..."]
set -e
here=$(cd "$(dirname "$0")" && pwd)
out=${STANDIN_CLASSES:-/tmp/stick-standin-classes}
mkdir -p "$out"
javac -nowarn -d "$out" "$here"/enocean/*.java
case " $* " in
*" --config "*) exec java -cp "$out" standin.enocean.StickStandIn "$@" ;;
*) exec java -cp "$out" standin.enocean.StickStandIn --config "$here/stick-standin.conf" "$@" ;;
esac
