#!/bin/bash
# Stand-in for the start script of a WebLogic Server domain: prints the server it would start
# and the JAVA_OPTIONS it would start it with.
DOMAIN_HOME=$(cd "$(dirname "$0")/.." && pwd)
SERVER_NAME=${SERVER_NAME:-AdminServer}
export SERVER_NAME

# START WEBLOGIC
echo "Starting WebLogic Server ${SERVER_NAME} of ${DOMAIN_HOME} with JAVA_OPTIONS=${JAVA_OPTIONS}"
