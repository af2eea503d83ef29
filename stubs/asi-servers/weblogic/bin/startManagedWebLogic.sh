#!/bin/bash
# Stand-in for the script that starts one server of a WebLogic Server domain:
# startManagedWebLogic.sh [<server>] prints the Java command that would start the server.
DOMAIN_HOME=$(cd "$(dirname "$0")/.." && pwd)
SERVER_NAME=${1:-${SERVER_NAME:-AdminServer}}
JAVA_OPTIONS="${JAVA_OPTIONS} -Dweblogic.RootDirectory=${DOMAIN_HOME}"

echo "${JAVA_HOME:+${JAVA_HOME}/bin/}java ${JAVA_OPTIONS} -Dweblogic.Name=${SERVER_NAME} weblogic.Server"
