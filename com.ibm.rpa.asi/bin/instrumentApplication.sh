#!/bin/sh
# Runs an application instrumentation program of the instrumenter (instrumentationLibrary.jar) for the
# Applications view. Kept in <instrumenter home>/bin (com.ibm.rpa.asi.home).
# instrumentApplication.sh <java> <SSL configuration URL|null> <class path> <main class> <program arguments...>
# The SSL configuration (the server profile's ssl.client.props) is given to the program as
# com.ibm.SSL.ConfigURL.
java="$1"; ssl="$2"; cp="$3"; main="$4"
shift 4
if [ "$ssl" = "null" ] || [ -z "$ssl" ]; then
  exec "$java" -cp "$cp" "$main" "$@"
fi
exec "$java" -Dcom.ibm.SSL.ConfigURL="$ssl" -cp "$cp" "$main" "$@"
