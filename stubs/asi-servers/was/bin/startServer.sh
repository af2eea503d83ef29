#!/bin/sh
# Stand-in for startServer.sh of WebSphere Application Server: there is no server process here;
# the started state of a server is its pid file, logs/<server>/<server>.pid in the profile.
. "$(dirname "$0")/serverState.sh"
if [ -f "$pidfile" ]; then
  echo "ADMU3027E: An instance of the server may already be running: $server"
  exit 255
fi
mkdir -p "$(dirname "$pidfile")"
echo $$ > "$pidfile"
echo "ADMU3000I: Server $server open for e-business; process id is $$"
